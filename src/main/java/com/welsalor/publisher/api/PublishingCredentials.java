package com.welsalor.publisher.api;

import java.io.Serializable;

/**
 * Stores users' credentials.
 */
public interface PublishingCredentials extends Serializable
{

}
