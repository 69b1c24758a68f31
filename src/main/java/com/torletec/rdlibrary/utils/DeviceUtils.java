package com.torletec.rdlibrary.utils;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.Collection;
import java.util.HashMap;

/**
 * Maps each supported reader model to the package of its service app, and picks the model of the
 * first attached USB device.
 */
public class DeviceUtils {

    public static String getPackageName(DeviceModel model) {
        switch (model) {
            case Morpho:
                return "com.scl.rdservice";
            case Secugen:
                return "com.secugen.rdservice";
            case Mantra:
                return "com.mantra.rdservice";
            case Startek:
                return  "com.acpl.registersdk";
            case Precision_PB510:
                return "com.precision.pb510.rdservice";
            case Iritek_MK2120U:
                return "com.access.iris_RD";
        }
        // Reached for Unknown or any model without a case, so callers get the string "unknown",
        // never null.
        return "unknown";
    }

    /**
     * Vendor id mostly decides the result. A device from another vendor, or from a Precision
     * vendor with an unlisted product id, is skipped and the next one is checked. HashMap order is
     * unspecified, so with several supported readers attached the result can vary.
     */
    public static DeviceModel getConnectedDeviceModel(Context context) {

        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        HashMap<String, UsbDevice> connectedDeviceList = usbManager.getDeviceList();
        if (connectedDeviceList.size() > 0) {
            Collection<UsbDevice> devices = connectedDeviceList.values();

            for (UsbDevice device : devices) {
                if (device.getVendorId() == 3018) {
                    return DeviceModel.Startek;
                } else if (device.getVendorId() == 1204 || device.getVendorId() == 11279) {
                    return DeviceModel.Mantra;
                } else if (device.getVendorId() == 1947 || device.getVendorId() == 8797) {
                    return DeviceModel.Morpho;
                } else if (device.getVendorId() == 4450) {
                    return DeviceModel.Secugen;
                } else if (device.getVendorId() == 8457 || device.getVendorId() == 11576) {
                    // Only specific product ids of these vendors are PB510 readers; others are skipped
                    if (device.getProductId() == 2010 || device.getProductId() == 30264 || device.getProductId() == 2000) {
                        return DeviceModel.Precision_PB510;
                    }
                }else if(device.getVendorId() == 8035)
                {
                    return DeviceModel.Iritek_MK2120U;
                } else {
                    // Any other vendor, such as a hub or keyboard, is skipped and the next device
                    // is checked.
                    continue;
                }

            }
        }
        // Reached when nothing is attached, or when every device was skipped.
        return DeviceModel.Unknown;
    }
}
