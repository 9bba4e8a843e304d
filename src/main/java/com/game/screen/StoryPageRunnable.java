package com.game.screen;

/**
 * Runs after each story page has faded out: the next page, or the map after the last one.
 * storyPage is the page shown.
 */
final class StoryPageRunnable implements Runnable {
    final GameScreen owner;

    StoryPageRunnable(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.storyPage++;
        if (this.owner.storyPage >= this.owner.storyTexts.length) {
            this.owner.setState(1);
        }
    }
}
