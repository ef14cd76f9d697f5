/*
 * Names two queues, main and global, with no behaviour attached to either.
 */
package com.meldara.cocoatouch.dispatch;

public enum DispatchQueue {
    main,
    global,
}
