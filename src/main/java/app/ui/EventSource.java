/*
 * Turns an event source into matching event info. A PrimaryEventSource becomes a PrimaryEventInfo
 * carrying its value, and a SecondaryEventSource becomes a SecondaryEventInfo.
 */
package app.ui;

import errors.NoBranchMatchedException;

import eventinfo.PrimaryEventInfo;
import eventinfo.SecondaryEventInfo;

public abstract class EventSource {
    public static final androidx.work.s_2 DEFAULT_FACTORY = new androidx.work.s_2(9);

    public com.facebook.appevents.i_2 toEventInfo() {
        if (this instanceof PrimaryEventSource) {
            return new PrimaryEventInfo(((PrimaryEventSource) this).value);
        }
        // Any other subclass has no branch and throws NoBranchMatchedException.
        if (!(this instanceof SecondaryEventSource)) throw new NoBranchMatchedException(0);
        return new SecondaryEventInfo(((SecondaryEventSource) this).value);
    }
}
