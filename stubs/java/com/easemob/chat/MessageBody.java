// Stand-in for Easemob chat 2.x: base of the message bodies.
package com.easemob.chat;

public abstract class MessageBody {
}
