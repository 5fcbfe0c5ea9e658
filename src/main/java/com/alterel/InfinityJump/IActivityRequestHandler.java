/*
 * Lets the game send its host a message code with integers or text.
 */
package com.alterel.InfinityJump;

public interface IActivityRequestHandler
{
     public void msgToHandlerWithCode(int MSG,int code);
     public void msgToHandlerWithCode(int MSG,int code1,int code2);
     public void msgToHandlerWithString(int MSG,String text);
    
}
