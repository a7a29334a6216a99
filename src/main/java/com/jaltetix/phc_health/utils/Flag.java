/*
 * Integer severity levels, login role codes, and display names with ISO codes for the supported
 * languages. The severity values rise from GREEN (1) to RED (5), and FileManager.setAllStatus
 * relies on this order when it keeps the larger of two flags.
 */
package com.jaltetix.phc_health.utils;

/**
 * Status flags and language selector constants
 */
public class Flag {

    //For Individual flags

    public static final int GREEN = 0x00000001;
    /**
     * The relative order of these values must be preserved, because the statuses are compared with
     * > rather than by identity.
     */
    public static final int LIGHT_YELLOW = 0x00000002;
    public static final int YELLOW = 0x00000003;
    public static final int ORANGE = 0x00000004;
    public static final int RED = 0x00000005;

        //For Server Side Login
        public static final int STAFF_ROLE = 0x00000002;
        /**
         * These role codes reuse the numbers 2, 4 and 5 from the severity flags, so a role and a
         * flag cannot be told apart by value alone.
         */
        public static final int DOCTOR_ROLE = 0x00000004;
        public static final int PATIENT_ROLE = 0x00000005;



    // Supported languages list and language ISO code
    public static final String LANG_ENGLISH_US = "English(US)";
    /**
     * Each display name is paired with the _CODE constant that follows it.
     */
    public static final String LANG_ENGLISH_US_CODE = "en_US";
    public static final String LANG_BENGALI = "বাংলা";
    public static final String LANG_BENGALI_CODE = "bn";
    public static final String LANG_JAPANESE = "日本人";
    public static final String LANG_JAPANESE_CODE = "ja";
    public static final String LANG_MALAY = "Bahasa Melayu";
    public static final String LANG_MALAY_CODE = "ms";
    public static final String LANG_HINDI = "हिन्दी";
    public static final String LANG_HINDI_CODE = "hi";
    public static final String LANG_URDU = "اردو";
    public static final String LANG_URDU_CODE = "ur";

    public static final String LANG_THAI = "ไทย";
    public static final String LANG_THAI_CODE = "th";
    public static final String LANG_CHINESE = "中文";
    public static final String LANG_CHINESE_CODE = "zh";
    public static final String LANG_INDONESIAN = "bahasa Indonesia";
    /**
     * Indonesian uses "in" rather than "id", the code Java's Locale has long used for this
     * language.
     */
    public static final String LANG_INDONESIAN_CODE = "in";
    public static final String LANG_CAMBODIAN = "ជនជាតិខ្មែរ";
    /**
     * The array that follows holds only the ten display names, with English(US) first, and none of
     * the codes.
     */
    public static final String LANG_CAMBODIAN_CODE = "km";

    //Supported languages - Array
    public static final String[] langauageArray = {LANG_ENGLISH_US, LANG_BENGALI, LANG_JAPANESE, LANG_MALAY,
            LANG_HINDI, LANG_URDU, LANG_THAI, LANG_CHINESE, LANG_INDONESIAN, LANG_CAMBODIAN};

}
