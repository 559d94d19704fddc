// Stand-in for the Amazon Publisher Services (APS/DTB) SDK, not the real library: only the members
// the app calls. The plain creative the stand-in renders for a bid.
package com.amazon.device.ads;

final class Creative {
    private Creative() {}

    static boolean valid(String bidInfo) {
        return bidInfo != null && bidInfo.contains(";");
    }

    static String html(String bidInfo) {
        String size = valid(bidInfo) ? bidInfo.substring(bidInfo.indexOf(';') + 1) : "0x0";
        String[] wh = size.split("x");
        return "<html><body style=\"margin:0\"><div style=\"width:" + wh[0] + "px;height:" + wh[1]
                + "px;background:#1565C0;color:#FFFFFF;font:14px sans-serif\">Ad " + size + "</div></body></html>";
    }
}
