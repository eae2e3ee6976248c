/*
 * Abstract Message subtype; StaticCommand extends it to send fixed values.
 */
package com.jaldanex.dmx.messages;

public abstract class Command extends Message {
}
