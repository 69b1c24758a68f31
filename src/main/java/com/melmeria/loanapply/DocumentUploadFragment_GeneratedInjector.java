/*
 * Declares the entry point that fills a DocumentUploadFragment's injected fields.
 */
package com.melmeria.loanapply;

public interface DocumentUploadFragment_GeneratedInjector {
  void injectDocumentUploadFragment(DocumentUploadFragment documentUploadFragment);
}
