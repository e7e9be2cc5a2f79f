/*
 * Exposes a plain-text GET endpoint at path generic that starts the asynchronous transactional
 * work in MyAsyncSessionBean and replies without waiting for it.
 */
package test.async;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.UriInfo;

@Stateless
@Path("generic")
public class GenericResource {

    @Context
    private UriInfo context;

    @EJB private MyAsyncSessionBean myAsyncSessionBean;

    public GenericResource() {
    }

    /**
     * Retrieves representation of an instance of test.async.GenericResource
     * @return an instance of java.lang.String
     */
    @GET
    @Produces(MediaType.TEXT_PLAIN)
    public String getXml() {
        // Being asynchronous, this returns before the bean's work completes, so the reply never
        // reflects its outcome.
        myAsyncSessionBean.doSomethingInATransaction();
        return "done";
    }
}
