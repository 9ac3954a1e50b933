// Stand-in for the Smooch SDK's io.smooch.core.ConversationDetails (what a message modifier is told
// of the conversation), which no registry serves. Its callers read nothing from it.
package io.smooch.core;

public class ConversationDetails {
    ConversationDetails() {
    }
}
