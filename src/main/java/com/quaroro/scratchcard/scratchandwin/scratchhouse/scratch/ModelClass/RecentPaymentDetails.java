package com.quaroro.scratchcard.scratchandwin.scratchhouse.scratch.ModelClass;

/**
 * Element type of DeshboardActivity's recent payment list, which is declared but never filled.
 */
public class RecentPaymentDetails {
}
