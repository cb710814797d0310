// Stand-in for the OneTrust SDK's optional start-up parameters (not served by the registry); the app
// passes none.
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
}
