/*
 * Checks network state and whether a server answers. It can open a TCP socket to a host and port,
 * run an InetAddress reachability probe, or send an HTTP HEAD request. The constructor reduces a
 * URL to the host and port that the instance method checks; the static methods work on their own.
 * checkValidUrl records the last response code and error message in static fields shared by all
 * callers, and each call resets them.
 */
package de.torletec.zep2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import de.torletec.zep2.ZepApplication;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;

public class Reachability {

  final static String TAG = "Reachability";
  
  /**
   * Serves both as the socket connect timeout and as the InetAddress.isReachable timeout.
   */
  final static int SOCKET_CONNECT_TIMEOUT_MS = 2000;
  String mHost;
  int mPort;
  /**
   * Reset to 0 at the start of each checkValidUrl call; it stays 0 when no response code was read.
   */
  public static int lastResponseCode;
  public static String lastErrorMessage;

  /**
   * An explicit port in the URL is kept; otherwise https URLs get 443 and all others 80. On a
   * malformed URL the error is logged, mHost stays null and mPort stays 0.
   */
  public Reachability(String urlString){
    try {
      URI uri = (new URI(urlString));
      mHost = uri.getHost();
      mPort = uri.getPort();
      // http default port
      if (mPort < 0) {
        if (uri.toString().startsWith("https:")) {
          mPort = 443;
        } 
        else {
          mPort = 80;
        }
      }
    } 
    catch (URISyntaxException e) {
      Log.e(TAG, e.getMessage(), e);
    }
  }

  public boolean isHostReachable() {
    return isHostReachable(mHost, mPort);
  }

  public static boolean isHostReachable(String host, int port) {
    boolean reach = false;
    Socket sock = null;
    try {
      // A negative port falls back to 80. Any failure while resolving or connecting is caught and
      // logged, leaving the result false.
      port = (port < 0) ? 80 : port;
      InetSocketAddress sockaddr = new InetSocketAddress(host, port);
      sock = new Socket();
      sock.connect(sockaddr, SOCKET_CONNECT_TIMEOUT_MS);
      sock.close();
      reach = true;
    } 
    catch(Exception e) {
      Log.e(TAG, e.getMessage(), e);
    }
    finally {
      // Closes the socket also when connect threw before the close in the try block.
      if (sock != null) {
        try {
          sock.close();
        }
        catch (IOException e) {
          Log.e(TAG, e.getMessage(), e);
        }
      }
    }
    return reach;
  }

  public static boolean isHostReachable(String host) {
    try{
      InetAddress hostname = InetAddress.getByName(host);
      // Resolves the name first, so an unknown host returns false through the UnknownHostException
      // branch.
      return hostname.isReachable(SOCKET_CONNECT_TIMEOUT_MS);
    }
    catch (UnknownHostException ex) {
      Log.e(TAG, ex.getMessage(), ex);
      return false;
    }
    catch(IOException e) {
      Log.e(TAG, e.getMessage(), e);
      return false;
    }
  }

  public static boolean isNetworkAvailable() {
    ConnectivityManager
    connectivityManager = (ConnectivityManager)ZepApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    // Requires an active network that is already connected, not merely connecting.
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }

  public static boolean isWifi() {
    ConnectivityManager 
    connectivityManager = (ConnectivityManager)ZepApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    // Unlike isNetworkAvailable, a Wi-Fi network that is still connecting counts as available.
    NetworkInfo ni = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    return ni != null && ni.isConnectedOrConnecting();
  }

  public static boolean isMobile() {
    ConnectivityManager 
    connectivityManager = (ConnectivityManager)ZepApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo ni = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    return ni != null && ni.isConnectedOrConnecting();
  }

  /**
   * @param urlString
   * @return 0 if a HEAD request answers with 200, otherwise 106
   */
  public static int checkValidUrl(String urlString) {
    final int OK = 0;
    final int ZEP_LOGIN_ERROR = 106;
    try {
      lastResponseCode = 0;
      lastErrorMessage = null;
      // URLs mit /view/index werden direkt abgelehnt
      if (urlString != null && urlString.toLowerCase().contains("/view/index")) {
        return ZEP_LOGIN_ERROR;
      }
      URL urlObj = new URL(urlString);
      HttpURLConnection cn = (HttpURLConnection)urlObj.openConnection();
      cn.setRequestMethod("HEAD");
      cn.connect();     
      // Only HTTP 200 returns 0. Any other status code, and any IOException, falls through to the
      // 106 code.
      lastResponseCode = cn.getResponseCode();
      Log.d(TAG, "checkValidUrl for '"+urlString+"' failed with rc="+lastResponseCode);
      switch (lastResponseCode) {
      case HttpURLConnection.HTTP_OK:
        return OK;
      }
    } 
    catch (IOException e) {
      Log.e(TAG, e.getMessage(), e);
    }
    return ZEP_LOGIN_ERROR;
  }
}
