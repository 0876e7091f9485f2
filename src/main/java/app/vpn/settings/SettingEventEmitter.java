/*
 * Turns a raw UI value into a settings update function and passes it to sink. kind, fixed at
 * construction, picks the update: 0 a Protocol, 1 a String, 3 an int through CopyWithIntValue, and
 * 2, 4, 5 and any other kind each a Boolean through StateCopyLambda with tags 6, 7, 5 and 4.
 */
package app.vpn.settings;

import kotlin.Unit;



import app.vpn.ProfileFieldMapper;
import app.vpn.ProfileStateMapper;
import app.vpn.StateCopyLambda;

import app.dns.filter.Protocol;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingEventEmitter implements Function1 {
    public final int kind;
    public final Function1 sink;

    public SettingEventEmitter(Function1 sink, int i) {
        this.kind = i;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object ox) {
        int i = this.kind;
        Function1 callback1 = this.sink;
        // The casts don't check against kind, so a caller must pair each kind with its value type;
        // e.g. kind 3 with 30 sends CopyWithIntValue(30), while kind 2 with a String throws
        // ClassCastException.
        switch (i) {
            case 0:
                Protocol protocol = (Protocol) ox;
                // Only the protocol branch rejects a null value explicitly.
                Intrinsics.checkNotNullParameter(protocol, "value");
                callback1.invoke(new ProfileStateMapper(11, protocol));
                break;
            case 1:
                callback1.invoke(new ProfileFieldMapper(3, (String) ox));
                break;
            case 2:
                callback1.invoke(new StateCopyLambda(6, ((Boolean) ox).booleanValue()));
                break;
            case 3:
                callback1.invoke(new CopyWithIntValue(((Number) ox).intValue()));
                break;
            case 4:
                callback1.invoke(new StateCopyLambda(7, ((Boolean) ox).booleanValue()));
                break;
            case 5:
                callback1.invoke(new StateCopyLambda(5, ((Boolean) ox).booleanValue()));
                break;
            default:
                callback1.invoke(new StateCopyLambda(4, ((Boolean) ox).booleanValue()));
                break;
        }
        return Unit.INSTANCE;
    }
}
