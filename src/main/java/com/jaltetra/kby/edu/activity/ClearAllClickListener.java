/*
 * Click handler for the clear-all control: it asks the owning play-list activity to send a remove
 * request with type "0", position -1 and an empty goods id.
 */
package com.jaltetra.kby.edu.activity;

import android.view.View;

final class ClearAllClickListener implements View.OnClickListener
{

    private final EduPlayListActivity activity;

    ClearAllClickListener(EduPlayListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        EduPlayListActivity.requestRemove(this.activity, "0", -1, "");
    }



}
