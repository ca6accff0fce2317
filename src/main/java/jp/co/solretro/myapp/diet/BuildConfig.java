package jp.co.solretro.myapp.diet;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "jp.co.solretro.myapp.diet";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "1.0.6";
    public static final String AUTHORITIES = "jp.co.solretro.myapp.diet.mearurement";
    public static final String PROPERTY_ID = "UA-XXXXXXXX-X";
}
