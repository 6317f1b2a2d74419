package br.com.lorravex.models;

import java.io.Serializable;

/**
 * One point of a step history series; StepHistory keeps a list of them.
 */
public class StepHistorySeries implements Serializable {
}
