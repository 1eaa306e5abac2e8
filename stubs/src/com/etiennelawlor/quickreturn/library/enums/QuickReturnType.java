// Stand-in for QuickReturnType of the QuickReturn library (com.etiennelawlor.quickreturn),
// written for this project from its callers.
package com.etiennelawlor.quickreturn.library.enums;

public enum QuickReturnType {
    /** Header and footer both follow the list: they slide away on scrolling down, back on scrolling up. */
    TWITTER
}
