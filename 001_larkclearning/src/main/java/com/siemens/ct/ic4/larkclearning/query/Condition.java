package com.siemens.ct.ic4.larkclearning.query;

/**
 * The condition normally are triple pattern and filter
 *
 */
public class Condition {
}
