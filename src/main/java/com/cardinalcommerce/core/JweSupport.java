/*
 * Interface through which an implementation reports the JWE algorithms and content encryption
 * methods it supports, each as a set.
 */
package com.cardinalcommerce.core;

import com.cardinalcommerce.dependencies.internal.nimbusds.jose.EncryptionMethod;
import com.cardinalcommerce.dependencies.internal.nimbusds.jose.JWEAlgorithm;

import java.util.Set;

public interface JweSupport {

    Set<JWEAlgorithm> algorithms();

    Set<EncryptionMethod> encryptionMethods();
}
