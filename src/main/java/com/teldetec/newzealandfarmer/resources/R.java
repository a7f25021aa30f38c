package com.teldetec.newzealandfarmer.resources;

public final class R {

    public static final class drawable {
        public static final int notify_icon_small = 2131099689;
    }

    public static final class xml {
        public static final int network_security_config = 2131623936;
    }
}
