/*
 * Maps an input to a fixed result chosen by the variant byte given at construction. Every case
 * except 9 casts the input to an expected type, so an input of the wrong type throws
 * ClassCastException. The input's contents are then ignored, and the case returns null,
 * Boolean.FALSE, a new ot0 message or a y64 constant.
 */
package unnamed;

import java.util.List;

public final class ResultMapper implements ResultFunction {

    public final byte variant;

    public ResultMapper(byte n) {
        this.variant = n;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.variant) {
            case 1:
                List profile = (List) input;
                return null;

            case 2:
                InputEvent update = (InputEvent) input;
                // Builds a new ot0 message with code 5 on each call, so results of this variant
                // are never shared instances.
                MessageBuilder builder = ads_mobile_sdk.ot0.z();
                builder.setCode(5);
                return (ads_mobile_sdk.ot0) builder.build();

            case 4:
                Boolean response = (Boolean) input;
                return null;

            case 6:
                Throwable throwable2 = (Throwable) input;
                return Boolean.FALSE;

            case 7:
                Throwable throwable3 = (Throwable) input;
                return ads_mobile_sdk.y64.RESULT_UNKNOWN;

            case 8:
                Throwable throwable4 = (Throwable) input;
                return Boolean.FALSE;

            case 9:
                return ads_mobile_sdk.y64.RESULT_UPDATED;

            case 10:
                ErrorResponse response2 = (ErrorResponse) input;
                return ads_mobile_sdk.y64.RESULT_FAILURE_INVALID_RESPONSE;

            case 11:
                NoopResponse noopResponse = (NoopResponse) input;
                return ads_mobile_sdk.y64.RESULT_NOOP_NO_NEW_PROGRAM;

            // Covers variants 0, 3 and 5 and any byte not listed above; the input must be a
            // Throwable and the result is null.
            default:
                Throwable throwable = (Throwable) input;
                return null;

        }

    }

}
