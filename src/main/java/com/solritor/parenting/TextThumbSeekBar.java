/*
 * Empty class with no fields or methods, so it defines no behaviour.
 */
package com.solritor.parenting;

public class TextThumbSeekBar {}
