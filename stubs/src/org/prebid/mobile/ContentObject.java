// Stand-in for the Prebid Mobile SDK, not the real library: only the members the app calls.
package org.prebid.mobile;

public class ContentObject {
}
