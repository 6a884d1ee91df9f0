package navi.baidu.com.library_amap;

public final class R {
    public static final class string {
        public static final int app_name = 2131165576;
        public static final int key_amap = 2131165681;
    }
}
