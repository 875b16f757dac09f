package com.valdenix.baselibrary.utils.permission;

import android.Manifest;

import com.valdenix.baselibrary.R;

/**
 * The permission groups the app asks for: the platform permissions of each group and the texts
 * shown while asking.
 */
public enum PermissionType {
    CAMERA(R.string.permission_camera_title, R.string.permission_camera_desc,
            Manifest.permission.CAMERA),
    WRITE_EXTERNAL_STORAGE(R.string.permission_storage_title, R.string.permission_storage_desc,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
    RECORD_AUDIO(R.string.permission_audio_title, R.string.permission_audio_desc,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS),
    ACCESS_COARSE_LOCATION(R.string.permission_location_title, R.string.permission_location_desc,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    WRITE_CALENDAR(R.string.permission_calendar_title, R.string.permission_calendar_desc,
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
    READ_PHONE_STATE(R.string.permission_phone_title, R.string.permission_phone_desc,
            Manifest.permission.READ_PHONE_STATE);

    private final int titleRes;
    private final int descriptionRes;
    private final String[] permissions;

    PermissionType(int titleRes, int descriptionRes, String... permissions) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.permissions = permissions;
    }

    public String getKey() {
        return name();
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public String[] getPermissions() {
        return permissions.clone();
    }
}
