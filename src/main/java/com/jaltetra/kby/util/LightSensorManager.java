/*
 * Tracks the brightest ambient-light reading seen since registration, using a singleton that binds
 * one listener to the device's default light sensor. register must run first; getLightLevel then
 * reports the running maximum, and unregister stops updates and resets that value.
 */
package com.jaltetra.kby.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class LightSensorManager {
    private final static boolean DEBUG = true;
    private final static String TAG = "LightSensor";
    private static LightSensorManager instance;
    private SensorManager sensorManager;
    private LightListener listener;
    private boolean registered = false;

    private LightSensorManager() {

    }

    public static LightSensorManager getInstance() {
        if (instance == null) {
            instance = new LightSensorManager();
        }
        return instance;
    }

    /**
     * Returns -1 when no listener exists, e.g. register never ran or the device has no light
     * sensor. Otherwise returns the maximum seen, which is 0 before the first event.
     */
    public float getLightLevel() {
        if (listener != null) {
            return listener.maxLight;
        }else{
            return -1;
        }
    }

    public void register(Context context) {
        // registered is set even when no light sensor is found, so later calls return here and
        // never look for the sensor again.
        if (registered) return;
        registered = true;
        //获取sensorManager：
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);

        //获取对应的sensor：
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

        //注册，将sensor和listener绑定：
        if (sensor != null) {
            this.listener = new LightListener();
            sensorManager.registerListener(
                    listener,
                    sensor,
                    SensorManager.SENSOR_DELAY_NORMAL
            );
        }
    }

    public void unregister() {
        if (registered && sensorManager != null) {
            if (listener != null) {
                // Resetting maxLight makes getLightLevel return -1 after unregistering; a later
                // register creates a fresh listener starting at 0.
                listener.maxLight = -1;
            }
            registered = false;
            sensorManager.unregisterListener(listener);
        }
    }

    public class LightListener implements SensorEventListener {
        private float maxLight;

        private LightListener() {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Keeps the highest values[0] (lux) seen; events arriving while not registered are
            // ignored.
            if (registered && event.sensor.getType() == Sensor.TYPE_LIGHT) {
                maxLight = Math.max(maxLight, event.values[0]);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
