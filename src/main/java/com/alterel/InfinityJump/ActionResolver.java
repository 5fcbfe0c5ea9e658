package com.alterel.InfinityJump;

/**
 * Play Games calls from the game into the hosting platform layer.
 */
public interface ActionResolver
{
     /**
      * Whether a Play Games player is signed in now.
      */
     public boolean getSignedInGPGS();
     public void loginGPGS();
     public void unlockAchievementGPGS(String achievementId);
     public void getAchievementsGPGS();
}
