// Stand-in for the OneTrust SDK's reason a consent view is shown (not served by the registry); no view
// is shown here, so it carries nothing.
package com.onetrust.otpublishers.headless.Public.OTUIDisplayReason;

public class OTUIDisplayReason {
}
