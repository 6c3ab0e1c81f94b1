package de.torletec.zep2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.torletec.zep2.service.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zepserver.ZepServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
  ZepServer server;

  @Before
  public void setUp() throws Exception {
    ZepTestSupport.resetApp();
    server = ZepTestSupport.startServer();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void loginWithServerAccountOpensSession() throws Exception {
    ZepTestSupport.loginAndSync(server);
    assertTrue(ServiceManager.loginService().isLoggedIn());
    assertEquals("demo", ZepSettings.getLoginId());
  }
}
