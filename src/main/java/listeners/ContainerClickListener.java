package listeners;

import android.view.View;

/**
 * Click listener of a table row that is not a cell (header, footer, title): it takes the click and
 * does nothing, so no earlier listener of a recycled row runs.
 */
public final class ContainerClickListener implements View.OnClickListener {
    /**
     * Empty on purpose: setting it replaces whatever listener the recycled row had.
     */
    @Override
    public final void onClick(View view) {
    }
}
