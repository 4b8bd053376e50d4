// Stand-in for the Facebook Audience Network ad service, which is not rebuilt here: an ad as its
// listener receives it, with no members the app calls.
package com.facebook.ads;

public interface Ad {
}
