package com.velretra.app;

public class PassKey
{
    /**
     * Package-private, so only classes in com.velretra.app can read it.
     */
    String key = "YOUR_PASS_KEY";
}
