/*
 * Observes MyEvent-qualified String events and prints FINISH or FAIL after the firing transaction
 * commits or rolls back; Reception.ALWAYS lets the container create this singleton to deliver an
 * event.
 */
package test.async;

import javax.annotation.security.PermitAll;
import javax.ejb.Singleton;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.enterprise.event.Observes;
import javax.enterprise.event.Reception;
import javax.enterprise.event.TransactionPhase;

@Singleton
public class MyActor {

    /**
     * The firing transaction has already ended, so this observer starts its own new one.
     */
    @TransactionAttribute(value = TransactionAttributeType.REQUIRES_NEW)
    @PermitAll
    public void finishJob(@MyEvent @Observes(notifyObserver = Reception.ALWAYS, during = TransactionPhase.AFTER_SUCCESS) String identifier) {
        System.out.println("FINISH");
    }

    public void failJob(@MyEvent @Observes(notifyObserver = Reception.ALWAYS, during = TransactionPhase.AFTER_FAILURE) String identifier) {
        System.out.println("FAIL");
    }
   
}
