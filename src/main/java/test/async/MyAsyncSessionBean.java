/*
 * Runs asynchronously in a container transaction and fires a MyEvent String event, whose MyActor
 * observers run once that transaction commits or rolls back.
 */
package test.async;

import javax.ejb.Asynchronous;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.enterprise.event.Event;
import javax.inject.Inject;

@Stateless
public class MyAsyncSessionBean {

    @Inject @MyEvent private Event<String> myEvent;

    @Asynchronous
    @TransactionAttribute(value = TransactionAttributeType.REQUIRED)
    public void doSomethingInATransaction() {
        System.out.println("IN BEAN");
        // Transactional observers are deferred until this transaction ends.
        myEvent.fire("somekindofidentifier");
    }
    
}
