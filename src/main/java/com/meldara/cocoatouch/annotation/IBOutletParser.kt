/*
 * Fills a controller's IBOutlet-annotated fields by reflection, giving each a new wrapper of the
 * field's type bound to the view that the annotation's tag finds.
 */
package com.meldara.cocoatouch.annotation

import com.meldara.cocoatouch.uikit.UIResponder

object IBOutletParser {
    @JvmStatic
    fun injectOutlets(controller: UIResponder) {
        val fields = controller.javaClass.declaredFields
        for (field in fields) {
            field.isAccessible = true
            if (field.isAnnotationPresent(IBOutlet::class.java)) {
                val annotation = field.getAnnotation(IBOutlet::class.java)
                try {
                    // The field's type needs a no-argument constructor and must be a UIResponder,
                    // or the cast throws.
                    val outlet = field.type.newInstance() as UIResponder
                    outlet.widget = controller.viewWithTag(annotation.value)
                    field.set(controller, outlet)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
