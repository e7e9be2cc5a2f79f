/*
 * Boots an embedded container with JAX-RS and CDI on a random HTTP port and inspects text captured
 * from System.out. A GET on the generic resource must answer "done" and later print FINISH without
 * FAIL. An event fired in a rolled-back transaction must print FAIL and never FINISH.
 */
package test.async;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Scanner;
import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.enterprise.event.Event;
import javax.inject.Inject;
import org.apache.openejb.junit.ApplicationComposer;
import org.apache.openejb.testing.Classes;
import org.apache.openejb.testing.EnableServices;
import org.apache.openejb.testing.RandomPort;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@EnableServices("jaxrs")
@Classes(cdi = true, value = {ApplicationConfig.class, GenericResource.class, MyAsyncSessionBean.class, MyActor.class, AsyncTest.RollbackBean.class})
@RunWith(ApplicationComposer.class)
public class AsyncTest {

    @Stateless
    public static class RollbackBean {

        @Inject @MyEvent private Event<String> myEvent;

        @Resource private SessionContext context;

        /**
         * Fires the qualified event inside this bean's container transaction, then marks that
         * transaction for rollback so it ends without committing when the method returns.
         */
        public void fireAndRollBack() {
            myEvent.fire("somekindofidentifier");
            context.setRollbackOnly();
        }
    }

    @RandomPort("http") private URL base;

    @EJB private RollbackBean rollbackBean;

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void capture() {
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    @Test
    public void getAnswersDoneAndFinishesAfterCommit() throws Exception {
        try (Scanner body = new Scanner(new URL(base, "/openejb/webresources/generic").openStream())) {
            assertEquals("done", body.nextLine());
        }
        // Polls at most 100 times at 100 ms, about ten seconds, since FINISH may be printed after
        // the response body was already read.
        for (int i = 0; i < 100 && !out.toString().contains("FINISH"); i++) {
            Thread.sleep(100);
        }
        assertTrue(out.toString().contains("IN BEAN\nFINISH"));
        assertFalse(out.toString().contains("FAIL"));
    }

    @Test
    public void rollbackPrintsFail() {
        rollbackBean.fireAndRollBack();
        // No polling here, so FAIL must already be printed when the call returns.
        assertTrue(out.toString().contains("FAIL"));
        assertFalse(out.toString().contains("FINISH"));
    }
}
