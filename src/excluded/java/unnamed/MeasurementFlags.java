/*
 * Declares one boolean measurement flag, which defaults to false.
 */
package unnamed;

public final class MeasurementFlags {

    public static final Flag GBRAID_CAMPAIGN_STOP_LGCLID =
            FlagRegistry.FACTORY.createFlag("measurement.gbraid_campaign.stop_lgclid", false);
}
