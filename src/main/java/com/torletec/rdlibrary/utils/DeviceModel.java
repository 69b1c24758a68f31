/*
 * Constant names are used exactly as written, underscores included, by name() and valueOf.
 */
package com.torletec.rdlibrary.utils;

/**
 * The biometric readers DeviceUtils recognises by USB vendor.
 */
public enum DeviceModel {
  Morpho, Secugen, Mantra, Startek, Precision_PB510, Iritek_MK2120U, Unknown
}
