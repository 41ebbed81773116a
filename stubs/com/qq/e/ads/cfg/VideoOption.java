/*
 * Stand-in for the GDT ad SDK's video options. The stand-in's ads have no video, so the options
 * change nothing.
 */
package com.qq.e.ads.cfg;

public class VideoOption {

    public static final class AutoPlayPolicy {
        public static final int WIFI = 0;
    }

    public static final class VideoPlayPolicy {
        public static final int AUTO = 1;
    }

    public static class Builder {

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
