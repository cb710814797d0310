/*
 * Declares the one method a component uses to inject a MaintenanceActivity.
 */
package com.jaldara.cee.view;

public interface MaintenanceActivity_GeneratedInjector {
  void injectMaintenanceActivity(MaintenanceActivity maintenanceActivity);
}
