/*
 * Single callback method that receives a boolean accepted flag on a click.
 */
package com.quareria.core;

public interface OnPrivacyListener {
    public void onClick(boolean accepted);
}
