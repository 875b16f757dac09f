package com.jaltetra.kby.views;

import com.jaltetra.kby.beans.home.AuthBean;

/**
 * A configured view was tapped; authBean holds the action it is set up for.
 */
public interface IOnViewClickCallBack {
    void onViewClick(AuthBean authBean);
}
