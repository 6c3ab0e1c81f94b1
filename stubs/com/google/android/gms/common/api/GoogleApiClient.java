/*
 * Plain stand-in for Google Play services' client, which needs Play services on a device; none is on
 * these machines. It connects to nothing.
 */
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
  private boolean connected;

  public void connect() {
    connected = true;
  }

  public void disconnect() {
    connected = false;
  }

  public boolean isConnected() {
    return connected;
  }

  /** An API that a client may be built with. */
  public static final class Api {}

  public static final class Builder {
    public Builder(Context context) {}

    public Builder addApi(Api api) {
      return this;
    }

    public GoogleApiClient build() {
      return new GoogleApiClient();
    }
  }
}
