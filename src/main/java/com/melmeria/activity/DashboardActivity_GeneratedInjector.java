/*
 * Hilt_DashboardActivity casts its component to this type and calls it once, from inject.
 */
package com.melmeria.activity;

/**
 * Hilt's component implements this to fill DashboardActivity's injected fields.
 */
public interface DashboardActivity_GeneratedInjector {
  void injectDashboardActivity(DashboardActivity dashboardActivity);
}
