/*
 * Publishes in two steps. authenticate checks credentials with the injected PublishAuthenticator
 * and, on success, stores them under a fresh session id. forward takes that id, removes the entry
 * and hands the post and credentials to the subclass's doPost. Each id works only once, because
 * forward removes it whether or not credentials are found. The map belongs to each instance, while
 * the id generator is static and shared by all targets.
 */
package com.welsalor.publisher.impl;

import com.welsalor.publisher.api.Post;
import com.welsalor.publisher.api.PublishAuthenticator;
import com.welsalor.publisher.api.PublishingCredentials;
import com.welsalor.publisher.api.PublishingTarget;
import com.welsalor.publisher.oauth.exception.ReAuthException;
import com.welsalor.util.generators.SessionIdentifierGenerator;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @desc This class is an implementation of {@link PublishingTarget}
 * Authenticated credentials are kept in memory, keyed by ids from {@link SessionIdentifierGenerator},
 * until they are forwarded
 *
 */
public abstract class BasePublishingTarget implements PublishingTarget {

    public BasePublishingTarget(PublishAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    @Override
    public String authenticate(PublishingCredentials credentials) {
        // Rejected credentials are not stored, and the caller gets null to test against.
        if (authenticator.isAuth(credentials)) {
            String id = generator.nextSessionId();
            authz.put(id, credentials);
            return id;
        }
        return null; // unauthorized
    }

    @Override
    public void forward(Post post, String id) throws ReAuthException {
        PublishingCredentials credentials = loadCredentials(id);
        // Removal comes before the null check, so an unknown or already used id is ignored
        // quietly: forward returns without calling doPost or throwing.
        authz.remove(id);
        if (credentials == null) {
            if (log.isDebugEnabled())
                log.debug("No credentials found for: " + id);
            return;
        }

        if (log.isDebugEnabled())
            log.debug("Authenticated: firing do post");
        doPost(post, credentials);

    }

    protected abstract void doPost(Post post, PublishingCredentials credentials) throws ReAuthException;

    /**
     * Being protected and non-final, this can be overridden to fetch credentials elsewhere, but
     * forward still removes the id from the map.
     */
    protected PublishingCredentials loadCredentials(String id) {
        return authz.get(id);
    }

    protected static Logger log = LoggerFactory.getLogger(BasePublishingTarget.class);

    private static SessionIdentifierGenerator generator = new SessionIdentifierGenerator();

    /**
     * An entry stays until its id is forwarded, so ids that are authenticated but never forwarded
     * remain here.
     */
    private Map<String, PublishingCredentials> authz = new HashMap<String, PublishingCredentials>();

    private PublishAuthenticator authenticator;
}
