package config;

import holders.Holder;

import inject.LazyProvider;

import java.util.HashMap;

// Logs which personalization choice each remote-config parameter got.
public class Personalization {
    /** value: the provider of the analytics logger; extra: the last logged choiceId by parameter key. */
    public final Holder tracker;

    public Personalization(LazyProvider loggerProvider) {
        tracker = new Holder(loggerProvider, new HashMap<String, String>());
    }
}
