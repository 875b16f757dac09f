package com.jaltetra.kby.views.edu;

import com.jaltetra.kby.beans.edu.LecturerBannerBean;

/**
 * Called with the tapped lecturer of the lecturer row.
 */
public interface LecturerOnClickListener {
    void onLecturerClick(LecturerBannerBean bean);
}
