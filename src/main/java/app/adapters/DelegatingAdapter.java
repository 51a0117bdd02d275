/*
 * Adapts one untyped target object to many callback interfaces. Each method casts target to the
 * single type it needs, so a given instance only supports the methods whose cast matches the
 * object it holds. The methods forward to that target: logging permission and error events,
 * reporting a deeplink success, passing touches on, granting a reward, encoding cell network
 * fields into a query-style string, and growing a requested count. appendRope treats target as a
 * Stack of ByteString and keeps it balanced as pieces are added.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.viewpager.widget.g_2;

import bytes.ByteString;
import bytes.ConcatByteString;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.gson.n_2;
import com.vungle.warren.a2_2;
import com.yandex.metrica.impl.interact.CellularNetworkInfo;
import com.yandex.metrica.impl.ob.Ak;
import com.yandex.metrica.impl.ob.Bk;
import com.yandex.metrica.impl.ob.Vj;

import events.LogCallback;

import flow.RequestMath;

import gestures.TouchHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import logging.LogEvent;
import logging.LogEvents;

import operators.OutstandingRequests;

import presenters.AdPresenter;

import rewarded.RewardedAdapter;

import state.StateCallback;

import stream.Producer;

import touch.TouchListener;
import touch.TouchSource;

public final class DelegatingAdapter implements OnUserEarnedRewardListener, LogCallback, StateCallback, TouchListener, g_2, Bk, Producer {

    public DelegatingAdapter(Object target) {
        this.target = target;
    }

    /**
     * Leaves target null, so it must be assigned before any method that casts it is called.
     */
    public DelegatingAdapter() {

    }

    public Object target;

    @Override
    public final String[] logPermissionRequest(String[] permissions) {
        LogEvent permissionEvent = LogEvents.create(3, 0, null, permissions);
        ((a2_2) target).b(permissionEvent);
        LogEvent event = LogEvents.create(1, 1, null, permissions);
        ((a2_2) target).b(event);
        return new String[0];
    }

    @Override
    public final String[] logEmptyRequest() {
        LogEvent event = LogEvents.create(2, 1, null, null);
        ((a2_2) target).b(event);
        return new String[0];
    }

    @Override
    public final void onPermissionsRejected(String[] grantedResult) {

    }

    @Override
    public final void onStateChanged(int i) {
        // Only state 2 is reported; any other state is ignored.
        if (i == 2) {
            ((AdPresenter) target).reportAction("deeplinkSuccess", null);
        }
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        // Touches are dropped while the source has no handler.
        TouchHandler fbUtils = ((TouchSource) target).handler;
        if (fbUtils != null) {
            ((AdPresenter) fbUtils).handleTouch(motionEvent);
        }
    }

    @Override
    public final void logError(n_2 it) {
        LogEvent event = LogEvents.create(0, 1, it.toString(), null);
        ((a2_2) target).b(event);
    }

    // Pushes the pieces of a byte string onto the stack held in target, merging
    // neighbouring pieces that are too short for their depth bin.
    public final void appendRope(ByteString piece) {
        // Balanced pieces go onto the stack, either directly or after merging. Unbalanced
        // concatenations are split in the branch below until balanced pieces are reached.
        if (piece.isBalanced()) {
            int[] minLengthByDepth = ConcatByteString.minLengthByDepth;
            int depthBin = Arrays.binarySearch(minLengthByDepth, piece.size());
            // When the size falls strictly between entries k and k+1, binarySearch returns
            // -(k+1)-1, so depthBin becomes -(-(k+1)-1+1)-1 = k, the largest entry not above the
            // size. An exact hit already gives that index.
            if (depthBin < 0) {
                // Not an exact match: take the bin below the insertion point.
                depthBin = -(depthBin + 1) - 1;
            }
            // binEnd is the next threshold up, so the entry at depthBin+1 must exist in
            // minLengthByDepth.
            int binEnd = minLengthByDepth[depthBin + 1];
            Stack stack = (Stack) this.target;
            // If the top piece already reaches binEnd, piece is pushed on its own.
            if (!stack.isEmpty() && ((ByteString) stack.peek()).size() < binEnd) {
                int binStart = minLengthByDepth[depthBin];
                ByteString left = (ByteString) stack.pop();
                // Pieces shorter than binStart are popped and placed to the left of the
                // accumulated tree, because a deeper stack entry holds earlier bytes. This keeps
                // byte order while folding small fragments together.
                while (!stack.isEmpty() && ((ByteString) stack.peek()).size() < binStart) {
                    ByteString right = (ByteString) stack.pop();
                    left = new ConcatByteString(right, left);
                }
                ConcatByteString newTree = new ConcatByteString(left, piece);
                // After joining, newTree may be long enough to absorb more stack entries. Each
                // pass recomputes its bin from totalLength and stops once the top is at least that
                // bin's end, so larger, earlier pieces stay below.
                while (!stack.isEmpty()) {
                    int newDepthBin = Arrays.binarySearch(ConcatByteString.minLengthByDepth, newTree.totalLength);
                    if (newDepthBin < 0) {
                        newDepthBin = -(newDepthBin + 1) - 1;
                    }
                    int newBinEnd = ConcatByteString.minLengthByDepth[newDepthBin + 1];
                    if (((ByteString) stack.peek()).size() >= newBinEnd) {
                        break;
                    }
                    ByteString top = (ByteString) stack.pop();
                    newTree = new ConcatByteString(top, newTree);
                }
                stack.push(newTree);
                return;
            }
            stack.push(piece);
        } else if (piece instanceof ConcatByteString) {
            // Walk through internal nodes, left side first.
            ConcatByteString internalNode = (ConcatByteString) piece;
            // Visiting left before right keeps the stack in byte order.
            appendRope(internalNode.left);
            appendRope(internalNode.right);
        } else {
            throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + piece.getClass());
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        ((RewardedAdapter) target).listener.onUserEarnedReward();
    }

    @Override
    public final void a(Ak it) {
        // A null result from b() leaves the target unchanged.
        final Vj wrapCellInfo = it.b();
        if (wrapCellInfo != null) {
            final String networkType = wrapCellInfo.m();
            final String operatorName = wrapCellInfo.n();
            final Integer operatorId = wrapCellInfo.l();
            final Integer countryCode = wrapCellInfo.k();
            final Integer cellid = wrapCellInfo.b();
            final Integer signalStrength = wrapCellInfo.p();
            final Integer lac = wrapCellInfo.e();
            HashMap<String, String> fields = new HashMap<String, String>() {
                {
                    put("network_type", networkType);
                    put("operator_name", operatorName);
                    // Null numeric fields stay null so that the loop below skips them.
                    put("country_code", countryCode != null ? String.valueOf(countryCode) : null);
                    put("operator_id", operatorId != null ? String.valueOf(operatorId) : null);
                    put("cell_id", cellid != null ? String.valueOf(cellid) : null);
                    put("lac", lac != null ? String.valueOf(lac) : null);
                    put("signal_strength", signalStrength != null ? String.valueOf(signalStrength) : null);
                }
            };

            StringBuilder errorStringBuilder = new StringBuilder();
            String delimeter = "";
            // Pairs are joined as key=value with "&" between them, skipping null or empty values.
            // Their order follows HashMap iteration, not insertion. If every value is empty, the
            // stored string is empty.
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                String value = entry.getValue();
                if (!TextUtils.isEmpty(value)) {
                    errorStringBuilder.append(delimeter).append(entry.getKey()).append("=").append(value);
                    delimeter = "&";
                }
            }

            ((CellularNetworkInfo) target).a = errorStringBuilder.toString();
        }
    }

    @Override
    public final void request(long n) {
        // Zero is accepted but changes nothing. A positive n is added to the target's current
        // count through RequestMath.add, and the sum is passed to update.
        if (n < 0L) throw new IllegalArgumentException("n >= required but it was " + n);

        if (n != 0) {
            ((OutstandingRequests) target).update(RequestMath.add(n, ((OutstandingRequests) target).count));
        }
    }
}
