/*
 * Supplies a NotesRepository from the module's provideNotesRepository, which needs no inputs. A
 * null result throws NullPointerException.
 */
package via.rider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.repository.NotesRepository;

public final class NotesRepositoryFactory implements Factory<NotesRepository> {
  private final AppModule module;

  public NotesRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NotesRepository get() {
    // No instance is stored, so each get asks the module again.
    return provideNotesRepository(module);
  }

  public static NotesRepository provideNotesRepository(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotesRepository());
  }
}
