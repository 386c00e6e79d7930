/*
 * Holds a URI string and renders it in angle brackets, the full-URI form of SPARQL, so "x" prints
 * as "<x>". getUri returns it without the brackets.
 */
package com.siemens.ct.ic4.larkclearning.query;

/**
 * A full URI, rendered in angle brackets
 *
 */
public class URI {
    private String uri;

    public URI(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString(){
        return new StringBuilder("<").append(uri).append(">").toString();
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
