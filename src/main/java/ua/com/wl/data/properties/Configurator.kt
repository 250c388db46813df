/*
 * Loads the properties asset once, at construction, and answers typed lookups from it. Every
 * getter goes through getString, so a system property overrides the file for booleans and for the
 * business type too.
 */
package ua.com.wl.data.properties

import android.content.Context
import java.util.Locale
import java.util.Properties

/**
 * The app's settings, read from assets/app_settings.properties. A JVM system property of the same
 * name takes precedence, so a run can point DLP_HOST_URL at the backend it uses.
 */
class Configurator(context: Context) {
    enum class BarcodeFormat { QR, EAN13, CODE128 }
    enum class BusinessType { HORECA, RETAIL }

    private val settings = Properties().apply {
        context.assets.open("app_settings.properties").use { load(it) }
    }

    /**
     * The order is system property, then the file, then the default; for example,
     * DLP_USE_CURRENCY_FORMAT missing from both gives "true".
     */
    fun getString(key: String, default: String): String = System.getProperty(key) ?: settings.getProperty(key) ?: default

    /**
     * Only "true", in any letter case, reads as true; "yes" or "1" give false.
     */
    fun getBoolean(key: String, default: Boolean): Boolean = getString(key, default.toString()).toBoolean()

    val language: String get() = Locale.getDefault().language

    /** The business's barcode type ("qr", "ean13", "code128"); unknown or none gives the app's own setting. */
    fun barcodeFormat(type: String?): BarcodeFormat = when ((type ?: getString("DLP_BARCODE_FORMAT", "")).lowercase()) {
        "qr", "qr_code" -> BarcodeFormat.QR
        "ean", "ean13", "ean_13" -> BarcodeFormat.EAN13
        else -> BarcodeFormat.CODE128
    }

    fun useCurrencyFormat(): Boolean = getBoolean("DLP_USE_CURRENCY_FORMAT", true)

    fun isRetailCity(): Boolean = getBoolean("DLP_IS_RETAIL_CITY", false)

    fun isSkipNonWorkDays(): Boolean = getBoolean("DLP_SKIP_NON_WORK_DAYS", false)

    fun is24HourFormat(): Boolean = getBoolean("DLP_IS_24_HOUR_FORMAT", true)

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for anything other than HORECA
     * or RETAIL.
     */
    fun getBusinessType(): BusinessType = BusinessType.valueOf(getString("DLP_BUSINESS_TYPE", BusinessType.HORECA.name))
}
